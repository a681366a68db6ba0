#!/usr/bin/env bash
# Runs from the Maven build (pom.xml, after the AARs are unpacked into BUILD/aar):
#  - Debian's aapt over src/main/res and every AAR's res/: R classes (the app's with constant ids, one
#    for each AAR package) and the resource apk that Robolectric reads (test_config.properties);
#  - the content server stand-in's key store, the trust store and the hosts file for the app's JVM.
# Usage: build/prepare.sh BUILD_DIR FRAMEWORK_RES_APK STOREPASS KEY_DIR [R_OUT_DIR]
set -euo pipefail
build=$1 framework=$2 storepass=$3 keys=$4 rout=${5:-$1/generated-sources/r}
gen=$build/aapt
mkdir -p "$keys" "$gen/ids/values" "$rout" "$build/test-classes/com/android/tools"

libs=() packages=()
for dir in "$build"/aar/*/; do
    [ -d "$dir/res" ] && libs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# aapt1 rejects forward @id references in library layouts unless each name is declared first.
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$build"/aar/*/res/layout* 2>/dev/null | sed 's/@+\?id\///' | sort -u |
        sed 's/.*/<item type="id" name="&"\/>/'
    echo '</resources>'
} > "$gen/ids/values/ids.xml"

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.galtarel.calixtina$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" -S "$gen/ids" -A src/main/assets \
    -I "$framework" --extra-packages "$extra" -J "$rout" -F "$build/resources.ap_"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.galtarel.calixtina
PROPS

if [ ! -f "$keys/trust.p12" ]; then
    rm -f "$keys/server.p12"
    keytool -genkeypair -alias wpstub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=guide.example \
        -ext san=dns:guide.example,dns:media.example -storetype PKCS12 -keystore "$keys/server.p12" \
        -storepass "$storepass" -keypass "$storepass" 2>/dev/null
    keytool -exportcert -alias wpstub -keystore "$keys/server.p12" -storepass "$storepass" 2>/dev/null |
        keytool -importcert -noprompt -alias wpstub -storetype PKCS12 -keystore "$keys/trust.p12" \
            -storepass "$storepass" 2>/dev/null
fi
echo "127.0.0.1 localhost guide.example media.example" > "$keys/hosts"
