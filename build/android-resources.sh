#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (classes.jar into target/classes, res/ beside
# it), compiles the app's and the AARs' resources with Debian's aapt into R.java and resources.ap_,
# and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r" "$target/aar-res"
res_args=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-res/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/classes/resources.ap_" \
  --extra-packages androidx.appcompat:androidx.coordinatorlayout:androidx.core:com.google.android.material:androidx.recyclerview:androidx.transition:big.instagram.profile
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/classes/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=big.profile.picture.forinstagram
PROPS
