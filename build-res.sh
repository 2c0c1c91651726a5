#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, puts their classes on the class path
# (target/classes, or target/test-classes for test-scoped ones) and runs Debian's aapt over the
# app's res/ and the AARs' res/: R for com.solrato.ywk, com.solrato.base and each library, and
# target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=$(realpath -m "${1:-target}")
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=com.solrato.base
unpack() { # $1 folder of AARs, $2 class output
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && (cd "$d" && jar xf "$aar")
      [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$d/classes.jar" && rm -rf META-INF)
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$FRAMEWORK" --extra-packages "$pkgs" -F $T/resources.ap_
# com.solrato.ywk.Manifest is the app's own class: drop the one that aapt writes beside R
rm -f $T/generated-sources/r/com/solrato/ywk/Manifest.java
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.solrato.ywk
PROPS
