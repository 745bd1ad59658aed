"""Lead's tool: finds the source files that don't compile yet and writes them into pom.xml's
compiler excludes (between EXCLUDES-BEGIN and EXCLUDES-END). It runs javac over all sources,
drops the files with errors, and repeats until the rest compiles.
Usage: python3 build/excludes.py NAME   (after `bash build/check.sh NAME`, which makes the R and sources list)"""
import os
import re
import subprocess
import sys

B = '/tmp/build-' + (sys.argv[1] if len(sys.argv) > 1 else 'lead')
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp = open('/tmp/cp.txt').read().strip() + ':/tmp/aarlib/classes'
srcs = [l.strip() for l in open(B + '/sources.txt') if l.strip()]
import shutil
shutil.rmtree(B + '/ex-classes', ignore_errors=True)
excluded = set()
for rnd in range(60):
    todo = [s for s in srcs if s not in excluded]
    shutil.rmtree(B + '/ex-classes', ignore_errors=True)
    open(B + '/ex-sources.txt', 'w').write('\n'.join(todo) + '\n')
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '--release', '17',
                          '-proc:none', '-d', B + '/ex-classes', '-cp', cp, '@' + B + '/ex-sources.txt'],
                         capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('%s/round-%d.txt' % (B, rnd), 'w').write(out)
    bad = set()
    for line in out.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error:', line)
        if m:
            bad.add(os.path.relpath(m.group(1), root) if m.group(1).startswith('/') else m.group(1))
    print('round', rnd, 'errors in', len(bad), 'files')
    if not bad:
        break
    excluded |= bad
main = sorted(os.path.relpath(s, s.split('/')[0] if s.startswith('stubs/') else 'src/main/java')
              for s in excluded if s.startswith(('src/main/java/', 'stubs/')))
other = sorted(s for s in excluded if not s.startswith(('src/main/java/', 'stubs/')))
if other:
    print('errors outside src/main/java (fix these, they cannot be excluded):', other)
# tests: the same, against what compiles of the main code
tests = sorted(os.path.join(d, f) for d, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java'))
texcluded = set()
for rnd in range(30):
    todo = [t for t in tests if t not in texcluded]
    shutil.rmtree(B + '/ex-test-classes', ignore_errors=True)
    if not todo:
        break
    open(B + '/ex-tests.txt', 'w').write('\n'.join(todo) + '\n')
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '--release', '17',
                        '-proc:none', '-d', B + '/ex-test-classes', '-cp', B + '/ex-classes:' + cp,
                        '@' + B + '/ex-tests.txt'], capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stdout + r.stderr, re.M))
    print('test round', rnd, 'errors in', len(bad), 'files')
    if not bad:
        break
    texcluded |= bad
pom = open('pom.xml').read()
tblock = '<!-- TEST-EXCLUDES-BEGIN -->\n' + ''.join(
    '                        <testExclude>%s</testExclude>\n' % os.path.relpath(t, 'src/test/java')
    for t in sorted(texcluded)) + '                        <!-- TEST-EXCLUDES-END -->'
pom = re.sub(r'<!-- TEST-EXCLUDES-BEGIN -->.*?<!-- TEST-EXCLUDES-END -->', lambda m: tblock, pom, flags=re.S)
block = '<!-- EXCLUDES-BEGIN -->\n' + ''.join(
    '                        <exclude>%s</exclude>\n' % p for p in main) + '                        <!-- EXCLUDES-END -->'
pom = re.sub(r'<!-- EXCLUDES-BEGIN -->.*?<!-- EXCLUDES-END -->', lambda m: block, pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(main), 'files excluded of', len([s for s in srcs if s.startswith('src/main/java/')]), ';', len(texcluded), 'tests excluded of', len(tests))
