#!/usr/bin/env bash
# Unpacks each AAR's classes into target/classes and makes R.java plus the resource apk with aapt.
set -e
mkdir -p target/classes target/generated-sources/r
res=''; pk=''
for a in target/aar/*.aar; do
  n=target/aar/$(basename "$a" .aar); mkdir -p "$n"; unzip -o -q "$a" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -o -q "$n/classes.jar" -d target/classes
  if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ]; then
    res="$res -S $n/res"
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $res --extra-packages "${pk#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
