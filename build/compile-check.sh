#!/usr/bin/env bash
# Compiles the whole tree with javac into a private folder and prints the errors (for developers
# while parts are missing; the build itself is `mvn test`). Needs one `mvn compile` run before it.
cd "$(dirname "$0")/.." || exit 2
[ -f target/classpath.txt ] || { echo "run mvn -q generate-sources once first"; exit 2; }
out=$(mktemp -d)
bash build/prepare.sh "$PWD/target" /usr/share/android-framework-res/framework-res.apk wpstub "$PWD/target/wpstub" "$out/r" >"$out/aapt.log" 2>&1 \
    || { cat "$out/aapt.log"; }
find src/main/java stubs "$out/r" -name '*.java' > "$out/files"
javac -proc:none -Xmaxerrs 10000 -nowarn -encoding UTF-8 -d "$out/classes" \
    -cp "$(cat target/classpath.txt)" @"$out/files" 2>&1 | grep -v '^Note:'
rm -rf "$out"
