#!/usr/bin/env bash
# Links the app's resources with Debian's aapt (aapt1) and puts the AARs' classes on the class path.
# Usage: bash build/aapt.sh <basedir> <app package> <framework-res.apk> <minSdk> <targetSdk>
set -euo pipefail
base=$1; pkg=$2; framework=$3; minsdk=$4; targetsdk=$5
t=$base/target
cd "$base"

# 1. unpack each AAR once, and patch its resources for aapt1
for kind in main test; do
  mkdir -p "$t/aar/$kind"
  for aar in "$t/aar-files/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar/$kind/$(basename "$aar" .aar)
    [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt1 knows no format on framework attrs in styleables, no <id> tag, no -v31+ resources
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/<id name=/<item type="id" name=/g;
         s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
         s/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g' {} +
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      # forward @id references in library layouts need the ids declared
      if [ -f "$dir/R.txt" ]; then
        mkdir -p "$dir/res/values"
        { echo '<resources>'; awk '$1=="int" && $2=="id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' "$dir/R.txt"; echo '</resources>'; } \
          > "$dir/res/values/aapt1_ids.xml.tmp"
        mv "$dir/res/values/aapt1_ids.xml.tmp" "$dir/res/values/aapt1_ids.xml"
      fi
    fi
    # 2. the AAR's classes join the build's class path
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    mkdir -p "$out"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'module-info.class' 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' >/dev/null || true
    done
  done
done

# 3. the manifest, with package and uses-sdk where the app's file leaves them out
manifest=$t/AndroidManifest.xml
cp src/main/AndroidManifest.xml "$manifest"
grep -q 'package=' "$manifest" || perl -0pi -e "s/<manifest /<manifest package=\"$pkg\" /" "$manifest"
grep -q '<uses-sdk' "$manifest" || perl -0pi -e "s/(<manifest[^>]*>)/\$1\n    <uses-sdk android:minSdkVersion=\"$minsdk\" android:targetSdkVersion=\"$targetsdk\"\/>/" "$manifest"

# 4. assets, then aapt over the app's res first and the libraries' after it
rm -rf "$t/merged-assets"; mkdir -p "$t/merged-assets"
for a in "$t"/aar/main/*/assets src/main/assets; do [ -d "$a" ] && cp -r "$a"/. "$t/merged-assets/"; done
res=(-S src/main/res)
for r in "$t"/aar/main/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
rm -rf "$t/generated-sources/r" "$t/rtxt"; mkdir -p "$t/generated-sources/r" "$t/rtxt"
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" -A "$t/merged-assets" -I "$framework" \
  -J "$t/generated-sources/r" --output-text-symbols "$t/rtxt" -F "$t/resources.ap_"

# 5. an R class for each library, in its own package
java build/GenR.java "$t/rtxt/R.txt" "$t/aar/main" "$t/generated-sources/r"
