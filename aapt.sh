#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, resources for aapt), then builds R and the resource table.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
args=(); pk=()
IFS=: read -ra deps <<< "$1"
for a in "${deps[@]}"; do
  [[ $a == *.aar ]] || continue
  d=$t/aar/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $t/resources.ap_
# Robolectric reads the merged manifest and the resource table from this file on the test class path
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.lygj
P
