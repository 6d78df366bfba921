#!/usr/bin/env bash
# Starts the chat server (Debian's prosody) on loopback for the app and the stand-in backend, which
# registers each new user in band (allowed from loopback only). Prints the port once it listens.
# Usage: prosody.sh DIR DOMAIN [PORT [PID]]   (DIR: a scratch folder for config, data, log and pid;
# DOMAIN: the virtual host, Urls.getIMDomain(); PORT: 0 or none takes a free port; PID: when that
# process ends, the server stops and DIR is removed). Stop: kill $(cat DIR/pid)
set -euo pipefail
dir=$(mkdir -p "$1" && cd "$1" && pwd) domain=$2 port=${3:-0}
if [ "$port" = 0 ]; then
  port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
fi
mkdir -p "$dir/data"
cat >"$dir/prosody.cfg.lua" <<EOF
run_as_root = true
pidfile = "$dir/prosody.pid"
data_path = "$dir/data"
log = { info = "$dir/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { $port }
s2s_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
allow_registration = true
allowlist_registration_only = true
registration_allowlist = { "127.0.0.1" }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix"; "register"; }
VirtualHost "$domain"
EOF
prosody -F --config "$dir/prosody.cfg.lua" >>"$dir/prosody.log" 2>&1 </dev/null &
server=$!
echo $server >"$dir/pid"
if [ -n "${4:-}" ]; then
  (while kill -0 "$4"; do sleep 1; done; kill $server || true; while kill -0 $server; do sleep 0.2; done; rm -rf "$dir") \
    >/dev/null 2>&1 </dev/null &
fi
for _ in $(seq 200); do
  if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
    echo "$port"
    exit 0
  fi
  kill -0 "$(cat "$dir/pid")" 2>/dev/null || break
  sleep 0.1
done
echo "prosody did not start; see $dir/prosody.log" >&2
exit 1
