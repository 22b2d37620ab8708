#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the aars that copy-dependencies left in target/aar-main and
# target/aar-test into the class folders, makes R and the resource apk with aapt, and writes the
# test_config.properties through which Robolectric finds the manifest and the resources.
set -e
t=$PWD/target
unpack() { # aar folder, class folder; prints each aar manifest's package
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        d=$t/aar/$(basename "$1")/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"
    done
}
packages=$(unpack "$t/aar-main" "$t/classes" | paste -sd:)
unpack "$t/aar-test" "$t/aar-test-classes" > /dev/null
res=(-S src/main/res)
for r in "$t"/aar/aar-main/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$packages" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.prinevia.masterapp
PROPS
