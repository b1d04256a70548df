#!/usr/bin/env bash
# Android steps of the Maven build (called by maven-antrun-plugin from pom.xml).
#   main AAR...  unpack the AARs, put their classes on the class path, run aapt over the app's and
#                the AARs' resources (R classes into target/generated-sources/r, target/resources.ap_)
#   test AAR...  unpack the test-scope AARs, write Robolectric's test_config.properties and make the
#                school-server stand-in's certificate
# Run from the project folder; M2_REPO is the local Maven repository.
set -euo pipefail
mode=$1; shift
target=$PWD/target
mkdir -p "$target/aars"

# Each AAR into target/aars/groupId.artifactId-version (artifactId and version alone can clash).
unpack() {
  local aar=$1 rel artifact version group dir
  rel=${aar#"$M2_REPO"/}
  version=$(basename "$(dirname "$rel")")
  artifact=$(basename "$(dirname "$(dirname "$rel")")")
  group=$(dirname "$(dirname "$(dirname "$rel")")" | tr / .)
  dir=$target/aars/$group.$artifact-$version
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  echo "$dir"
}

# classes.jar and libs/*.jar of an unpacked AAR into a class folder.
add_classes() {
  local dir=$1 dest=$2 jar
  mkdir -p "$dest"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$dest"; fi
  done
}

case $mode in
main)
  dirs=()
  for aar in "$@"; do dirs+=("$(unpack "$aar")"); done
  res_args=(-S src/main/res)
  packages=()
  while IFS= read -r dir; do
    add_classes "$dir" "$target/classes"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done < <(printf '%s\n' "${dirs[@]}" | sort)
  rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
  ;;
test)
  for aar in "$@"; do add_classes "$(unpack "$aar")" "$target/test-classes"; done
  mkdir -p "$target/test-classes/com/android/tools"
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalnofen
PROPS
  hosts=$(awk '$1 == "127.0.0.1" && $2 != "localhost" {printf "%sdns:%s", sep, $2; sep=","}' stubs/hosts)
  if [ ! -f "$target/stub-server.p12" ]; then
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
      -keystore "$target/stub-server.p12" -storepass "$STUB_PASSWORD" -keypass "$STUB_PASSWORD" \
      -dname CN=school.example -ext "SAN=$hosts" >/dev/null
  fi
  ;;
esac
