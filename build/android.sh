#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars (classes and resources),
#  2. runs Debian's aapt: R classes for the app and every library package, and the resource
#     package that Robolectric reads (target/resources.ap_, named in test_config.properties),
#  3. compiles the Kotlin sources with kotlinc (and the Kotlin Android Extensions plugin for the
#     kotlinx.android.synthetic views) into target/classes, where javac then finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs
rm -rf $T/aar $T/aar-classes $T/generated-res
mkdir -p $T/aar $T/aar-classes $T/generated-res/values $T/generated-sources/r
pkgs=()
for aar in $T/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*.kotlin_module' 2>/dev/null
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt v1 rejects a format= on android: attrs inside a declare-styleable (constraintlayout).
sed -i -E 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' $T/aar/*/res/values/values.xml
# aapt v1 rejects forward @id references: declare every @+id name once.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res 2>/dev/null | sed 's|@+id/||' | sort -u |
    while read -r id; do echo "<item type=\"id\" name=\"$id\"/>"; done
  echo '</resources>'
} > $T/generated-res/values/ids.xml

# 2. Resources and R
resdirs=(-S src/main/res)
for r in $T/aar/*/res; do [ -n "$(ls -A "$r")" ] && resdirs+=(-S "$r"); done
resdirs+=(-S $T/generated-res)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.garvora.iptv$' | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resdirs[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_ >/dev/null
mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garvora.iptv
EOF

# 3. Kotlin (kotlinc 1.7.20 rejects android-all 15's newer .kotlin_module files: give it a copy
#    without them; android-all keeps the platform's @android.annotation.Nullable, which android.jar
#    drops, so kotlinc is told to read those platform types as the SDK presents them)
cp=$(cat $T/compile-classpath.txt)
all=$(tr ':' '\n' <<<"$cp" | grep '/android-all-' || true)
if [ -n "$all" ]; then
  if [ ! -f $T/android-all-classes.jar ]; then
    cp "$all" $T/android-all-classes.jar
    zip -qd $T/android-all-classes.jar 'META-INF/*.kotlin_module' >/dev/null || true
  fi
  cp=${cp//$all/$PWD/$T/android-all-classes.jar}
fi
K=$T/kotlinc
kcp=$(ls $K/*.jar | grep -v kotlin-android-extensions | paste -sd:)
mkdir -p $T/classes
java -Xmx1536m -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xnullability-annotations=@android.annotation:ignore \
  -classpath "$cp:$T/aar-classes" -d $T/classes \
  -Xplugin=$(ls $K/kotlin-android-extensions-*.jar) \
  -P plugin:org.jetbrains.kotlin.android:package=com.garvora.iptv \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  src/main/java stubs/java $T/generated-sources/r
cp -r $T/aar-classes/. $T/classes/
