#!/usr/bin/env bash
# Puts the AARs' classes in target/classes, and makes R.java (the app's and each library's R package) and the resource APK with Debian's aapt,
# and the Robolectric test config that points at them. Called by Maven in generate-sources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target="${1:-$root/target}"
aar="$target/aar"
gen="$target/generated-sources/r"
res_copy="$target/aar-res"
rm -rf "$gen" "$res_copy"
mkdir -p "$gen" "$res_copy" "$target/test-classes/com/android/tools"

# The app's own R packages besides the manifest package.
packages="com.veldefen.android.chart:app.cms.ui:app.base.lib.depth:app.core.mobile.table:app.core"
for file in "$aar"/files/*.aar; do
  dir="$aar/$(basename "$file" .aar)"
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done
res_args=()
for dir in "$aar"/*/; do
  [ "$(basename "$dir")" = files ] && continue
  name=$(basename "$dir")
  # The AAR's classes go where javac and the tests find them.
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.classes-unpacked" ]; then
    mkdir -p "$target/classes"
    unzip -qo "$dir/classes.jar" -d "$target/classes"
    touch "$dir/.classes-unpacked"
  fi
  [ -d "$dir/res" ] || continue
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
  cp -r "$dir/res" "$res_copy/$name"
  # This aapt is older than the AARs: it reads <item type="id"/>, not <id/>.
  find "$res_copy/$name" -path '*/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' {} +
  res_args+=(-S "$res_copy/$name")
done

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.evrozo.mobileiq
PROPS
