#!/usr/bin/env bash
# Unpacks each AAR's classes into the build's classes and makes R.java plus the resource apk with aapt.
# Usage: aapt.sh [BUILD_DIR]   (default: target)
set -e
t=${1:-target}
mkdir -p "$t/classes" "$t/generated-sources/r"
res=''; pk=''
for a in "$t"/aar/*.aar; do
  n=$t/aar/$(basename "$a" .aar); mkdir -p "$n"; unzip -o -q "$a" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -o -q "$n/classes.jar" -d "$t/classes"
  if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ]; then
    res="$res -S $n/res"
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets $res --extra-packages "${pk#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
# The project keeps its own Manifest.java (the permission names); aapt's copy would be a duplicate.
rm -f "$t/generated-sources/r/com/melrifen/newfashionme/Manifest.java"
