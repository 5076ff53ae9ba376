#!/bin/bash
# Puts the AAR libraries' classes on the class path, links the resources with Debian's aapt
# (R for the app and each library, plus target/resources.ap_) and writes Robolectric's config.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=(); PKGS=()
for aar in $T/aars/*.aar; do
    d=${aar%.aar}
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        for f in "$d"/res/values*/*.xml; do
            sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' "$f"
        done
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
APP=com.zalnenex.pipcollege
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$EXTRA:$APP" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
