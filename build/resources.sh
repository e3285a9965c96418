#!/bin/bash
# Unpacks each AAR that the build fetched (target/aar) and puts its classes where javac and the tests see
# them, then packages the resources with Debian's aapt: R for the app and each library package, and the
# packaged resources that Robolectric reads (test_config.properties on the test class path).
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
exploded="$target/aars-exploded"
classes="$target/classes"
testclasses="$target/test-classes"
mkdir -p "$exploded" "$classes" "$testclasses" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$exploded/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  # androidx.test:monitor is for the tests only
  case "$name" in *monitor-*) dest="$testclasses" ;; *) dest="$classes" ;; esac
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
    unzip -q -o "$dir/classes.jar" -d "$dest"
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  case "$pkg" in ""|androidx.test*) ;; *) packages+=("$pkg") ;; esac
done

extra="com.hello.launcher"
for p in "${packages[@]}"; do extra="$extra:$p"; done

AAPT="${AAPT:-aapt}"
FRAMEWORK="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
# com.lormelio.videolist.R is a file of the first commit
rm -rf "$target/generated-sources/r/com/lormelio"

mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=home.emoji.themes.wallpapers.funny
PROPS
