#!/usr/bin/env bash
# Android resource + AAR step for a plain-Maven build (run by exec-maven-plugin
# in generate-sources, after maven-dependency-plugin wrote the AAR lists).
#
#   android-build.sh <basedir> <build-dir> <app-package> [source package that imports its own R ...]
#
# Inputs : <build-dir>/aar/main.txt  AARs of compile+runtime scope (':'-separated, class-path order)
#          <build-dir>/aar/all.txt   AARs of every scope incl. test
# Outputs: <build-dir>/classes/...         classes.jar (+ libs/*.jar) of main AARs
#          <build-dir>/test-classes/...    classes.jar of test-only AARs (androidx.test:monitor, ...)
#          <build-dir>/generated-sources/r R.java for the app package and every AAR package
#          <build-dir>/resources.ap_       compiled resources + binary manifest (for Robolectric)
#          <build-dir>/merged-assets       assets of the app and all AARs
set -euo pipefail

BASE=$1
OUT=$2
PKG=$3
shift 3

FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

# Debian's aapt (v1, Android 10) and the API 29 framework-res.apk.
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "[android-build] installing Debian packages aapt and android-framework-res" >&2
  SUDO=""
  [ "$(id -u)" -ne 0 ] && SUDO="sudo"
  $SUDO apt-get update -qq >/dev/null
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi

EXP=$OUT/aar/exploded
GEN=$OUT/generated-sources/r
ASSETS=$OUT/merged-assets
rm -rf "$EXP" "$GEN" "$ASSETS"
mkdir -p "$EXP" "$GEN" "$ASSETS" "$OUT/classes" "$OUT/test-classes"

# the list file has no trailing newline: make sure 'read' sees the last entry
read_list() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }

# unpack <aar> into <dir>
explode() {
  local aar=$1 dir=$2
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
}

# classes.jar and libs/*.jar of an exploded AAR into a class directory
copy_classes() {
  local dir=$1 dest=$2 j
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest"
  done
  rm -f "$dest/module-info.class"
}

# AAR res/ is written for aapt2; patch the two aapt2-only forms that aapt v1 rejects:
#  <id name="x"/>                         -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#  <attr format="float" name="android:y"/> -> <attr name="android:y"/>   ("Attribute android:y has already been defined")
#  "@id/z" in layouts that is declared (@+id/z) only further down -> "@+id/z" ("No resource found ... '@id/z'")
fix_res() {
  local res=$1
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# the app's own res/ goes first (highest priority); it gets the same aapt2->aapt fixes, on a copy
rm -rf "$OUT/aar/app-res"
cp -r "$BASE/src/main/res" "$OUT/aar/app-res"
fix_res "$OUT/aar/app-res"

declare -A MAIN=()
RES_ARGS=(-S "$OUT/aar/app-res")
PKGS=("$@")

while read -r aar; do
  MAIN[$aar]=1
  n=$((${n:-0} + 1))
  dir=$EXP/$(printf '%03d' $n)-$(basename "$aar" .aar)
  explode "$aar" "$dir"
  copy_classes "$dir" "$OUT/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix_res "$dir/res"
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then
    cp -r "$dir/assets/." "$ASSETS/"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
done < <(read_list "$OUT/aar/main.txt")

# AARs that only the tests use: classes only
while read -r aar; do
  [ -n "${MAIN[$aar]:-}" ] && continue
  dir=$EXP/test/$(basename "$aar" .aar)
  explode "$aar" "$dir"
  copy_classes "$dir" "$OUT/test-classes"
done < <(read_list "$OUT/aar/all.txt")

if [ -d "$BASE/src/main/assets" ]; then
  cp -r "$BASE/src/main/assets/." "$ASSETS/"
fi

aapt package -f -m \
  --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -A "$ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --custom-package "$PKG" \
  -F "$OUT/resources.ap_"

# R for the libraries: instead of aapt's --extra-packages (a full copy of R.java per
# package: 60 x 38k lines), each library R$type extends the app's R$type; getstatic
# on an inherited static field resolves through the superclass.
APP_R=$GEN/${PKG//.//}/R.java
sed -i -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$APP_R"
TYPES=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  d=$GEN/${p//.//}
  mkdir -p "$d"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"
  } > "$d/R.java"
done

echo "[android-build] $(ls "$EXP" | grep -vc '^test$') AARs, R for $PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages, $OUT/resources.ap_"
