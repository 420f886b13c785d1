#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (exec-maven-plugin).

1. Unzips every AAR that copy-dependencies put in target/aar and its classes.jar and libs/*.jar
   into target/classes, so the libraries are on the kotlinc, javac and surefire classpaths.
2. Patches the libraries' resources so that Debian's aapt 1 takes them, and compiles them with the
   app's own res/ into R.java and target/resources.ap_ (the resource package Robolectric loads).
   res/navigation is compiled as res/xml; R gets a `navigation` class that points at those ids.
3. Writes for each library package a small R whose classes extend the app's, since library code
   reads its own R.
4. Copies src/main/java into target/src, less the files the pom's <excluded.sources> lists.

Usage: prepare.py APP_PACKAGE "EXCLUDED SOURCES"
"""
import glob, os, re, shutil, subprocess, sys, zipfile

pkg, excluded = sys.argv[1], set(sys.argv[2].split()) if len(sys.argv) > 2 else set()
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars():
    names = sorted(os.listdir(f'{T}/aar'))
    stamp = f'{T}/aar-x/.stamp'
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(names):
        return names
    shutil.rmtree(f'{T}/aar-x', ignore_errors=True)
    for name in names:
        d = f'{T}/aar-x/{name[:-4]}'
        zipfile.ZipFile(f'{T}/aar/{name}').extractall(d)
        for jar in [f'{d}/classes.jar'] + glob.glob(f'{d}/libs/*.jar'):
            if os.path.exists(jar):
                zipfile.ZipFile(jar).extractall(f'{T}/classes')
        if os.path.isdir(f'{d}/res'):
            patch_res(f'{d}/res')
    open(stamp, 'w').write('\n'.join(names))
    return names


def patch_res(res):
    """Textual patches that aapt 1 (API 29) needs for resources written for aapt2."""
    for folder in os.listdir(res):
        quals = folder.split('-')[1:]
        version = [int(q[1:]) for q in quals if re.fullmatch(r'v\d+', q)]
        language = quals and (re.fullmatch(r'[a-z]{2}', quals[0]) or quals[0].startswith('b+'))
        if (version and version[0] >= 30) or language:
            shutil.rmtree(f'{res}/{folder}')
    macros = {}
    for f in glob.glob(f'{res}/values*/*.xml'):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2)
    for f in glob.glob(f'{res}/*/*.xml'):
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
            s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        else:
            s = s.replace('"@id/', '"@+id/')
        s = re.sub(r'\s*android:lStar="[^"]*"', '', s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def app_res():
    """The app's res/, with res/navigation turned into res/xml."""
    out = f'{T}/app-res'
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree('src/main/res', out)
    nav = sorted(os.path.basename(f)[:-4] for f in glob.glob(f'{out}/navigation/*.xml'))
    if nav:
        os.makedirs(f'{out}/xml', exist_ok=True)
        for n in nav:
            os.rename(f'{out}/navigation/{n}.xml', f'{out}/xml/{n}.xml')
        os.rmdir(f'{out}/navigation')
    for f in glob.glob(f'{out}/*/*.xml'):
        s = open(f, encoding='utf-8').read()
        if '@navigation/' in s:
            open(f, 'w', encoding='utf-8').write(s.replace('@navigation/', '@xml/'))
    return out, nav


def r_txt(path):
    rows = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return rows


def compile_res(names):
    res, nav = app_res()
    gen = f'{T}/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = [f'{T}/aar-x/{n[:-4]}' for n in names]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', res]
    for d in libs:
        if os.path.isdir(f'{d}/res') and os.listdir(f'{d}/res'):
            cmd += ['-S', f'{d}/res']
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', T, '-F', f'{T}/resources.ap_']
    subprocess.run(cmd, check=True)
    rfile = f'{gen}/{pkg.replace(".", "/")}/R.java'
    s = open(rfile).read()
    s = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', s)
    if nav:
        ids = re.search(r'public static class xml \{(.*?)\n    \}', s, re.S).group(1)
        fields = ''.join(f'\n        public static final int {n}=' + re.search(rf'\b{n}=(0x[0-9a-f]+);', ids).group(1) + ';'
                         for n in nav)
        s = s.replace('public static class xml {', 'public static class navigation {' + fields + '\n    }\n    public static class xml {', 1)
    open(rfile, 'w').write(s)
    app = r_txt(f'{T}/R.txt')
    types = sorted(set(re.findall(r'public static class (\w+) \{', s)))
    done = {pkg}
    for d in libs:
        manifest = f'{d}/AndroidManifest.xml'
        if not os.path.exists(manifest) or not os.path.exists(f'{d}/R.txt') or not os.path.getsize(f'{d}/R.txt'):
            continue
        lib = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        if lib in done:
            continue
        done.add(lib)
        extra = {}
        for (kind, name), (jtype, _) in r_txt(f'{d}/R.txt').items():
            if (kind, name) not in app and kind == 'styleable' and '_android_' in name:
                alt = name.replace('_android_', '_', 1)
                if ('styleable', alt) in app:
                    extra.setdefault(kind, []).append(f'public static final {jtype} {name}={app[("styleable", alt)][1]};')
        body = ''.join(f'\n    public static class {t} extends {pkg}.R.{t} {{' + ''.join('\n        ' + e for e in extra.get(t, [])) + '\n    }'
                       for t in types)
        out = f'{gen}/{lib.replace(".", "/")}/R.java'
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'w').write(f'package {lib};\n\npublic final class R {{{body}\n}}\n')


def copy_sources():
    shutil.rmtree(f'{T}/src', ignore_errors=True)
    shutil.copytree('src/main/java', f'{T}/src',
                    ignore=lambda d, files: [f for f in files
                                             if os.path.relpath(os.path.join(d, f), 'src/main/java') in excluded])


os.makedirs(f'{T}/classes', exist_ok=True)
compile_res(unpack_aars())
copy_sources()
