#!/bin/bash
# Puts the classes of every AAR on the class path and makes R with aapt.
# Called by Maven in generate-sources with the build directory as its argument.
set -e
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes" "$target/aar-test-classes" "$target/android" "$target/aar-res"

# classes.jar and libs/*.jar of each AAR go into the class folder of their scope (tests: a folder
# that surefire adds to the class path, so its scan of test classes does not see them)
unpack() {
    local dir="$1" out="$2" aar name tmp
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        name="$(basename "$aar" .aar)"
        tmp="$target/aar-x/$name"
        rm -rf "$tmp"; mkdir -p "$tmp"
        unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || [ $? -eq 11 ]
        for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qo "$jar" -x "META-INF/*" -d "$out" 2>/dev/null || [ $? -eq 11 ]
        done
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/aar-test-classes"

# aapt: the app's resources over those of the compile-scope AARs
args=(); pkgs=()
for aar in "$target"/aar/main/*.aar; do
    name="$(basename "$aar" .aar)"
    tmp="$target/aar-x/$name"
    [ -d "$tmp/res" ] && args+=(-S "$tmp/res")
    if [ -f "$tmp/AndroidManifest.xml" ]; then
        pkg="$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
        [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
done
extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${args[@]}" \
    $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/android/resources.ap_"
