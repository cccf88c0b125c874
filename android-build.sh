#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that the dependency plugin copied to
# target/aars, puts their classes into target/classes, builds R and the resource table with aapt
# and writes the config that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p aar gen classes/com/android/tools
res=(-S ../src/main/res) packages=()
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    [ -d "$d/res" ] || continue
    case "$d" in
        # support's values clash with androidx's, which hold every name that support's classes use
        */appcompat-v7-*) rm -rf "$d"/res/values*; res=(-S ../src/main/res -S "$d/res" "${res[@]:2}") ;;
        */support-compat-*) ;;
        *) res+=(-S "$d/res") ;;
    esac
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/resources.ap_
android_custom_package=pgr.pebs.goodmorning2
EOF
