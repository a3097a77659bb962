# Unpacks ObjectBox's native library for the tests into the project folder, with the jar's time,
# as ObjectBox itself would: its loader then finds a copy of the jar's size and time and leaves it,
# so two test forks starting at once no longer write the file while the other loads it.
import os, sys, zipfile

jar, name = sys.argv[1], "libobjectbox-jni-linux-x64.so"
with zipfile.ZipFile(jar) as z, open(name, "wb") as out:
    out.write(z.read("native/" + name))
stat = os.stat(jar)
os.utime(name, (int(stat.st_atime), int(stat.st_mtime)))  # the loader reads the time in whole seconds
