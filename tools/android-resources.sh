#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that the dependency plugin listed
# (classes onto target/classes, res and assets aside), links the app's resources with the AARs'
# through Debian's aapt into R.java and a resource APK, gives each library package an R of its own,
# and writes the config that tells Robolectric where the resources are.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "aapt and android-framework-res are needed (apt-get install aapt android-framework-res)"; exit 1; }
aars="$out/aars"; gen="$out/generated-sources/r"; android="$out/android"
mkdir -p "$aars" "$out/classes" "$android/assets"

# 1. unpack each AAR once; its res is copied with the aapt2-only forms rewritten for aapt 1
IFS=: read -ra list < <(tr -d '\n' < "$out/aars.txt") || true
resdirs=(); pkgs=()
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir/x"
    for j in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out/classes"; fi
    done
    if [ -d "$dir/x/res" ]; then
      cp -r "$dir/x/res" "$dir/res"
      find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item name="\1" type="fraction">\2%</item>#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    if [ -d "$dir/x/assets" ]; then cp -r "$dir/x/assets/." "$android/assets/"; fi
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -1 > "$dir/package"
    rm -rf "$dir/x"; touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
  pkgs+=("$(cat "$dir/package")")
done

# test-only AARs (Robolectric's androidx.test): their classes onto target/test-classes
IFS=: read -ra tests < <(tr -d '\n' < "$out/aars-test.txt") || true
for aar in "${tests[@]}"; do
  case ":$(tr -d '\n' < "$out/aars.txt"):" in *":$aar:"*) continue;; esac
  dir="$aars/test-$(basename "$aar" .aar)"
  if [ ! -f "$dir/.done" ]; then
    mkdir -p "$dir" "$out/test-classes"; unzip -q -o "$aar" classes.jar -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$out/test-classes"; touch "$dir/.done"
  fi
done

# 2. link: the app's resources first so that they win
rm -rf "$gen"; mkdir -p "$gen"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$android/assets/"; fi
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$android/assets" -J "$gen" -F "$android/resources.ap_"

# 3. the app R's inner classes open, and an R per library package whose classes extend them
app=com.velverex.simplesd
appr="$gen/${app//.//}/R.java"
sed -i 's/public static final class/public static class/' "$appr"
inner=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$appr")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  d="$gen/${p//.//}"; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static class $c extends $app.R.$c {}"; done
    echo "}"; } > "$d/R.java"
done

# 4. where Robolectric finds the manifest, assets and resource APK
cfg="$out/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$android/assets
android_resource_apk=$android/resources.ap_
android_custom_package=$app
EOF
