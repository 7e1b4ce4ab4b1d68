#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to $1/aar,
# puts their classes on the class path ($1/classes), and lets aapt write the R classes of the app,
# of com.sybera and of each AAR, and the packaged resources that Robolectric reads.
set -euo pipefail
T=$1
cd "$(dirname "$0")"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
packages=com.sybera
res=()
for a in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -q -o "$a" -d "$d"
        # aapt 10 rejects the short <id name="x"/> tag of newer AARs.
        [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages="$packages:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$packages"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.brief.movie
PROPS
