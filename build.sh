#!/bin/bash -e
npm i --no-save @capacitor/android@6.2.1
mvn -q dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main
D=target/dependency
S=; P=com.getcapacitor.android
mkdir -p target/gen
for a in $D/*.aar; do
x=${a%.aar}; unzip -qo $a -d $x
unzip -qo $x/classes.jar -d target/classes
[ -d $x/res ] || continue
find $x/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
S="$S -S $x/res"
P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S -A src/main/assets -A $C/assets -I $D/android-all-*.jar -J target/gen --extra-packages $P -F target/app.ap_
rm target/gen/com/tallarex/edifiscal/R.java
javac -nowarn -d target/classes -cp "target/classes:$D/*" $(find $C/java target/gen -name '*.java')
mvn test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
