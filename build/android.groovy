// Android build step, run by gmavenplus at generate-sources:
// 1. unpacks every resolved AAR into target/aars and rewrites its res/ copy into a form aapt 1 takes;
// 2. runs aapt 1 over the app's res and the AARs' res, writing the resource apk Robolectric reads;
// 3. writes the R classes (the app's, the other packages the code names, one per AAR package);
// 4. puts the AARs' classes.jar and libs/*.jar on the class paths of this Maven run;
// 5. writes Robolectric's test_config.properties.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

final int RULES = 4
def base = project.basedir
def target = new File(project.build.directory)
def appPackage = project.properties['android.package']
def frameworkRes = project.properties['android.frameworkRes']
def aarRoot = new File(target, 'aars')
def aaptDir = new File(target, 'aapt')
aarRoot.mkdirs()
aaptDir.mkdirs()

// attrs of the framework aapt links against; other android:X names are rewritten or dropped
def publicAttrs = new HashSet<String>()
def dump = ['aapt', 'dump', 'resources', frameworkRes].execute()
dump.inputStream.eachLine { line ->
    def m = line =~ /spec resource 0x01\w+ android:attr\/(\w+):/
    if (m.find()) publicAttrs << m.group(1)
}
dump.waitFor()

def idsIn = { File dir ->
    def ids = new LinkedHashSet<String>()
    dir.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        (f.text =~ /@\+id\/([\w.]+)/).each { ids << it[1] }
    }
    ids
}

def declaredIds = { File dir ->
    def ids = new HashSet<String>()
    dir.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
        (f.text =~ /<item\s+[^>]*type="id"[^>]*name="([\w.]+)"|<item\s+[^>]*name="([\w.]+)"[^>]*type="id"/).each { ids << (it[1] ?: it[2]) }
    }
    ids
}

def rewriteRes = { File res ->
    if (!res.directory) return
    res.eachDir { d ->
        def v = d.name =~ /-v(\d+)/
        if (v.find() && v.group(1).toInteger() > 29) d.deleteDir()
    }
    def macros = [:]
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        (f.text =~ /<macro name="([\w.]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([\w.]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([\w.]+)">\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr\s[^>]*name="android:\w+"[^>]*>/) { all -> all.replaceAll(/\s+format="[^"]*"/, '') }
            t = t.replaceAll(/<dimen name="([\w.]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            t = t.replaceAll(/<macro name="[\w.]+">[^<]*<\/macro>/, '')
            t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n ->
                publicAttrs.contains(n) ? all : "<attr name=\"aapt1_android_${n}\" format=\"float|integer|boolean|color|dimension|fraction|string|reference\"/>"
            }
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> publicAttrs.contains(n) ? all : '' }
        }
        t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> publicAttrs.contains(n) ? all : '' }
        macros.each { k, val -> t = t.replace("@macro/${k}", val) }
        if (t != o) f.text = t
    }
    // ids used before their @+id (material >= 1.3): declare each, per qualifier set, in values*/zz_aapt1_ids.xml
    def perValues = [:]
    res.eachDir { d ->
        if (d.name.startsWith('values')) return
        perValues.get(d.name.replaceFirst(/^[a-z]+/, 'values'), new LinkedHashSet()).addAll(idsIn(d))
    }
    perValues.each { name, used ->
        def values = new File(res, name)
        values.mkdirs()
        def ids = used - declaredIds(values)
        if (ids.isEmpty()) return
        new File(values, 'zz_aapt1_ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            ids.collect { "  <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
    }
}

// 1. AARs
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.stamp')
    def sig = "${a.file.absolutePath} ${a.file.length()} ${a.file.lastModified()} ${RULES}"
    if (!stamp.exists() || stamp.text != sig) {
        dir.deleteDir()
        dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        rewriteRes(new File(dir, 'res'))
        stamp.text = sig
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? ((manifest.text =~ /package="([\w.]+)"/).with { it.find() ? it.group(1) : null }) : null
    aars << [artifact: a, dir: dir, pkg: pkg]
}

// 2. aapt
def appRes = new File(base, 'src/main/res')
def appIds = new File(aaptDir, 'app-ids/values')
appIds.mkdirs()
def ids = appRes.directory ? idsIn(appRes) - declaredIds(appRes) : []
new File(appIds, 'ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
    ids.collect { "  <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
def rJava = new File(aaptDir, 'R-java')
rJava.deleteDir()
rJava.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(base, 'src/main/AndroidManifest.xml').path]
if (appRes.directory) cmd += ['-S', appRes.path]
cmd += ['-S', appIds.parentFile.path]
aars.each { if (new File(it.dir, 'res').directory) cmd += ['-S', new File(it.dir, 'res').path] }
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
cmd += ['-I', frameworkRes, '-J', rJava.path, '--output-text-symbols', aaptDir.path, '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n${err}")

// 3. R classes
def rOut = new File(target, 'generated-sources/r')
def writeIfChanged = { String rel, String text ->
    def f = new File(rOut, rel)
    if (f.exists() && f.text == text) return
    f.parentFile.mkdirs()
    f.text = text
}
// the app's R is left open so that the other R classes the code names share its table by inheritance
def appR = new File(rJava, appPackage.replace('.', '/') + '/R.java').text.replaceFirst(/public final class R \{/, 'public class R {')
writeIfChanged(appPackage.replace('.', '/') + '/R.java', appR)
project.properties['android.extraRPackages'].split(',').each { p ->
    writeIfChanged(p.replace('.', '/') + '/R.java', "package ${p};\n\npublic final class R extends ${appPackage}.R {\n}\n")
}
// ButterKnife's R2 of the SDK's common module: the same table
writeIfChanged('com/altazo/common/R2.java', "package com.altazo.common;\n\npublic final class R2 extends ${appPackage}.R {\n}\n")

def merged = [:]
new File(aaptDir, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) merged["${m.group(2)} ${m.group(3)}"] = m.group(4)
}
def byPkg = [:]
aars.each { if (it.pkg && it.pkg != appPackage && new File(it.dir, 'R.txt').exists()) byPkg.get(it.pkg, []) << new File(it.dir, 'R.txt') }
byPkg.each { pkg, files ->
    def types = new TreeMap<String, LinkedHashMap<String, String>>()
    files.each { f ->
        f.eachLine { l ->
            def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
            if (!m.find()) return
            def (kind, type, name) = [m.group(1), m.group(2), m.group(3)]
            def key = "${type} ${name}"
            def alt = "${type} ${name.replaceFirst(/_android_/, '_aapt1_android_')}"
            def value = merged[key] ?: merged[alt] ?: (kind == 'int[]' ? '{ }' : '0')
            types.computeIfAbsent(type) { new LinkedHashMap() }[name] = "public static final ${kind} ${name} = ${value};"
        }
    }
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    types.each { type, fields ->
        sb << "  public static final class ${type} {\n"
        fields.values().each { sb << '    ' << it << '\n' }
        sb << '  }\n'
    }
    sb << '}\n'
    writeIfChanged(pkg.replace('.', '/') + '/R.java', sb.toString())
}
// compiled here, apart from the sources, so that the compiler's exclude list never reaches them
def rClasses = new File(target, 'r-classes')
def rSources = []
rOut.eachFileRecurse { if (it.name.endsWith('.java')) rSources << it }
def rSig = rSources.collect { "${it.path} ${it.length()} ${it.lastModified()}" }.sort().join('\n')
def rStamp = new File(target, 'r-classes.stamp')
if (!rStamp.exists() || rStamp.text != rSig) {
    rClasses.deleteDir()
    rClasses.mkdirs()
    def javac = javax.tools.ToolProvider.systemJavaCompiler
    def fm = javac.getStandardFileManager(null, null, null)
    def ok = javac.getTask(null, fm, null, ['-d', rClasses.path, '-nowarn', '-encoding', 'UTF-8', '--release', '8'], null,
        fm.getJavaFileObjectsFromFiles(rSources)).call()
    if (!ok) throw new RuntimeException('R classes did not compile')
    rStamp.text = rSig
}

// stand-ins for outside code and servers: stubs/java with the app, stubs/backend with the tests and the start
def stubsJava = new File(base, 'stubs/java')
if (stubsJava.directory) project.addCompileSourceRoot(stubsJava.path)
def stubsBackend = new File(base, 'stubs/backend')
if (stubsBackend.directory) project.addTestCompileSourceRoot(stubsBackend.path)

// 4. AAR classes on the class paths
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def extra = []
def rArt = new DefaultArtifact('aar-classes', 'r', '0', 'compile', 'jar', null, handler)
rArt.file = rClasses
extra << rArt
aars.each { a ->
    def jars = []
    def classes = new File(a.dir, 'classes.jar')
    if (classes.exists()) jars << classes
    def libs = new File(a.dir, 'libs')
    if (libs.directory) libs.eachFileMatch(~/.*\.jar/) { jars << it }
    jars.eachWithIndex { jar, i ->
        def scope = a.artifact.scope == 'test' ? 'test' : 'compile'
        def art = new DefaultArtifact('aar-classes', "${a.artifact.groupId}_${a.artifact.artifactId}_${i}", '0', scope, 'jar', null, handler)
        art.file = jar
        extra << art
    }
}
project.setResolvedArtifacts(new LinkedHashSet(project.artifacts + extra))

// 5. Robolectric's view of the app
def testConfig = new File(target, 'generated-test-resources/robolectric')
def props = new File(testConfig, 'com/android/tools/test_config.properties')
props.parentFile.mkdirs()
props.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
    "android_resource_apk=${apk.absolutePath}\n" +
    "android_custom_package=${appPackage}\n"
def res = new org.apache.maven.model.Resource()
res.directory = testConfig.path
project.addTestResource(res)
