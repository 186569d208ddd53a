#!/usr/bin/env bash
# Android resources without Gradle:
#  1. unpack the AARs that maven-dependency-plugin:copy-dependencies put in target/aar-files/{main,test}
#     (Maven has no unarchiver for .aar, and puts no AAR on a class path)
#  2. unzip their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  3. aapt (v1, Debian) compiles app + AAR res into target/resources.ap_ and R.java for the app,
#     for every AAR's package and for our own extra packages (--extra-packages)
# Needs: apt-get install -y aapt android-framework-res
# Usage: aapt.sh <basedir> <targetdir>
set -euo pipefail
BASE=$1; TARGET=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXTRA_OWN_PACKAGES=(com.fendemex.core)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # unz ZIP DESTDIR [excludes...]
  local zip=$1 dest=$2; shift 2; mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -qo "$zip" -d "$dest" ${1+-x "$@"} 2>/dev/null || [ $? -eq 11 ]
  else (cd "$dest" && jar xf "$zip" && rm -rf META-INF); fi
}

for scope in main test; do
  classes=$TARGET/classes; [ $scope = test ] && classes=$TARGET/test-classes
  rm -rf "$TARGET/aars/$scope"; mkdir -p "$TARGET/aars/$scope"
  for f in "$TARGET"/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    d="$TARGET/aars/$scope/$(basename "$f" .aar)"
    unz "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unz "$j" "$classes" 'META-INF/*'
    done
  done
done

GEN=$TARGET/generated-sources/r
rm -rf "$GEN" "$TARGET/res-fixed"; mkdir -p "$GEN" "$TARGET/res-fixed"

args=(-S "$BASE/src/main/res")
pkgs=("${EXTRA_OWN_PACKAGES[@]}")
for d in "$TARGET"/aars/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand in values/: rewrite to <item type="id" name="x"/>
    fixed="$TARGET/res-fixed/$(basename "$d")"
    cp -r "$d/res" "$fixed"
    find "$fixed" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "$fixed")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
