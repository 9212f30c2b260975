#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes, and runs
# Debian's aapt over the app's resources and theirs: target/resources.ap_ for Robolectric and the R
# classes (one per module package and per AAR package) in target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
packages=com.garvoza.client.base:com.garvoza.client.zhuanche:com.garvoza.client.paotui:com.garvoza.client.personal:com.garvoza.client.gasstation
libres=()
for aar in "$t"/aars/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*' >/dev/null || [ $? = 11 ]; }
    done
    [ -d "$dir/res" ] && libres+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
r="$t/generated-sources/r/com/garvoza/client/personal"
sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
