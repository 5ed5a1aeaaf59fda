#!/usr/bin/env python3
"""Compiles the stand-in and the mod with javac and reports what does not compile yet.

  build_status.py stubs [OUT]     the stand-in alone; errors to OUT (default /tmp/errs-stubs.txt)
  build_status.py all [OUT]       the stand-in and every first-commit file; errors to OUT, a count per file
  build_status.py fixpoint        drops failing mod files until the rest compiles, then writes the
                                  pom's list of files still left out (between its LEFT-OUT markers)
"""
import os, re, subprocess, sys, tempfile, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
PIECE = re.compile(r'\.\d+\.java$')

def classpath():
    cache = os.path.join(tempfile.gettempdir(), 'mango-cp.txt')
    if not os.path.exists(cache):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cache],
                       cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    return open(cache).read().strip()

def java_files(top, pieces=False):
    out = []
    for dp, dn, fn in os.walk(top):
        out += [os.path.join(dp, f) for f in fn if f.endswith('.java') and (pieces or not PIECE.search(f))]
    return sorted(out)

def javac(files):
    with tempfile.TemporaryDirectory() as d:
        lst = os.path.join(d, 'files')
        open(lst, 'w').write('\n'.join(files))
        r = subprocess.run(['javac', '-J-Xmx3g', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                            '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-cp', classpath(), '-d', os.path.join(d, 'out'), '@' + lst],
                           capture_output=True, text=True)
    return r.stdout + r.stderr

ERR = re.compile(r'^(/\S+\.java):(\d+): error: ', re.M)

def failing(log):
    return collections.Counter(m.group(1) for m in ERR.finditer(log))

def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else 'all'
    stubs = java_files(os.path.join(ROOT, 'stubs'))
    if mode == 'stubs':
        log = javac(stubs)
    elif mode == 'all':
        log = javac(stubs + java_files(SRC))
    elif mode == 'fixpoint':
        mod = java_files(SRC)
        while True:
            log = javac(stubs + mod)
            bad = failing(log)
            if any(not f.startswith(SRC) for f in bad):
                sys.exit('the stand-in itself does not compile:\n' + log[:5000])
            if not bad:
                break
            mod = [f for f in mod if f not in bad]
            print(f'{len(bad)} failing, {len(mod)} left', *sorted(os.path.relpath(f, SRC) for f in bad)[:30], sep='\n  ', flush=True)
        left = sorted(set(java_files(SRC, True)) - set(mod))
        pom = open(os.path.join(ROOT, 'pom.xml')).read()
        body = ''.join(f'            <exclude>{os.path.relpath(f, SRC)}</exclude>\n' for f in left)
        pom = re.sub(r'(<!--LEFT-OUT-->\n).*?(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
        open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
        print(f'{len(mod)} first-commit files compile, {len(left)} left out')
        return
    out = sys.argv[2] if len(sys.argv) > 2 else f'/tmp/errs-{mode}.txt'
    open(out, 'w').write(log)
    bad = failing(log)
    for f, n in bad.most_common(40):
        print(n, os.path.relpath(f, ROOT))
    print(f'{sum(bad.values())} errors in {len(bad)} files; full log in {out}')

main()
