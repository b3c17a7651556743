#!/usr/bin/env bash
# Unpacks the AARs given after the framework apk and compiles the app's and their resources
# with Debian's aapt v1: target/resources.ap_ for Robolectric, library R classes for javac.
# Usage (from the pom): resources.sh FRAMEWORK_APK AAR...
#                   or: resources.sh --test-classes AAR...  (test-only AARs: classes only)
set -euo pipefail
framework=$1; shift
cd "$(dirname "$0")/.."
target=target
if [ "$framework" = --test-classes ]; then
    mkdir -p "$target/test-classes" "$target/test-aar"
    for aar in "$@"; do
        unzip -qo "$aar" classes.jar -d "$target/test-aar"
        unzip -qo "$target/test-aar/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
    done
    exit 0
fi
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$@"; do
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt2-era resources need three text fixes before aapt v1 reads them.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The app's own R is the hand-written one.
rm -f "$target/generated-sources/r/com/ixtevan/edu/R.java"
