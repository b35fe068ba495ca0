#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched (target/aar-files) and links the app's and their resources with
# Debian's aapt: R classes go to target/generated-sources/r, the resource apk to
# target/resources.ap_, and Robolectric's test_config.properties to target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
out=${OUT:-target}
mkdir -p target/aars target/classes target/test-classes "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res_args=() packages=()
for file in target/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    aar="target/aars/$name"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    dest=target/classes
    case "$name" in monitor-*|espresso-*) dest=target/test-classes ;; esac
    [ -f "$aar/classes.jar" ] && [ "$out" = target ] && unzip -qo "$aar/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    $([ -d src/main/assets ] && echo -A src/main/assets) -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.live.rhino
PROPS
