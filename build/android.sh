#!/usr/bin/env bash
# Android build step run by maven-antrun-plugin: unzips the AARs that maven-dependency-plugin
# copied to target/aar, puts their classes on the class path, makes R with Debian's aapt from
# src/main/res and the AARs' res, and writes the test_config.properties Robolectric reads.
# Argument: Maven's target directory.
set -euo pipefail
target=$1
base=$(pwd)
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res_args=()
packages="com.module.king.web:statusbar.res:com.mm.ui.utils"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  name=$(basename "$dir")
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  # The test libraries that Robolectric's POM names as aar go on the test class path only.
  case $name in monitor|espresso-idling-resource) out=$target/test-classes ;; *) out=$target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 rejects <id name=".."/>; the same id as an item it reads.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$packages" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.evtevex.ryxing
EOF
