#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after copy-dependencies has put every AAR in target/aars.
#  1. Unpacks each AAR: its classes.jar (and libs/*.jar) into target/aar-classes and target/classes, so that they are on the
#     compile and test class paths; its res/, assets/ and package go to aapt.
#  2. aapt writes the R classes (the app's four packages with the same ids, and each AAR's own) into
#     target/generated-sources/r, and the binary resource package target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/aar-classes $T/generated-sources/r

# 1. AARs
res_args=()
pkgs=()
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d $T/aar-classes 2>/dev/null || [ $? -eq 11 ]; fi
    done
    touch "$dir/.unpacked"
  fi
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$pkg")
  elif [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && [ -n "$pkg" ]; then
    pkgs+=("$pkg")
  fi
done
cp -r $T/aar-classes/. $T/classes/
# stubs/lib replaces some library classes (data binding's runtime): drop the library's copies.
if [ -d stubs/lib ]; then
  (cd stubs/lib && find . -name '*.java') | while read -r f; do
    c=${f#./}; c=${c%.java}
    rm -f "$T/classes/$c.class" "$T/classes/$c"\$*.class
  done
fi

# 2. aapt (io.rong.imkit: the chat kit's R, whose ids ImageTitleBadge reads; its stand-in in stubs/lib has no
#    resources of its own, so its R holds the app's ids)
extra=$(printf '%s\n' com.cyrovio.legacy com.open.zy.calendar com.open.zy.libwidget io.rong.imkit "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -F $T/resources.ap_

