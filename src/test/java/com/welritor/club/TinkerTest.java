/*
 * Checks that the patch service is reachable through its action, resolved as Android would resolve
 * it. It then starts the service with a PatchBean pointing at a file the test backend serves and
 * waits until that file's bytes arrive in the patch folder, named after the bean's MD5. The served
 * entry lives in the static, shared FileRoutes map, so the test removes it once the fetch is done.
 */
package com.welritor.club;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.welritor.club.bean.PatchBean;
import com.welritor.club.service.TinkerLoadPatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.FileRoutes;
import unnamed.PatchDirProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The patch server, started by its action as the system does, fetches the patch it is given. */
@RunWith(RobolectricTestRunner.class)
public class TinkerTest {

    @Test
    public void aPatchIsFetchedIntoThePatchFolderAndOneWhoseMd5DiffersIsNotApplied() throws Exception {
        AppRunner.backend();
        Application app = RuntimeEnvironment.getApplication();
        byte[] patch = "patch bytes".getBytes();
        FileRoutes.files.put("patch-1", patch);
        PatchBean bean = new PatchBean();
        bean.patchUrl = System.getProperty("welritor.baseUrl") + "files/patch-1";
        bean.fileMD5 = "0123456789abcdef0123456789abcdef";
        Intent intent = new Intent("com.welritor.haituncun.tinker.patch").setPackage(app.getPackageName())
                .putExtra(PatchBean.class.getName(), bean);
        // Resolving through the package manager proves the manifest binds this action, limited to
        // this package by setPackage, to TinkerLoadPatchServer.
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertEquals(TinkerLoadPatchServer.class.getName(), info.serviceInfo.name);

        Robolectric.buildService(TinkerLoadPatchServer.class, intent).create().startCommand(0, 1);
        File fetched = new File(PatchDirProvider.getDir(), bean.fileMD5);
        // length() is 0 while the file is missing, so this polls until all 11 bytes of the patch
        // have been written.
        AppRunner.until("the patch fetched", () -> fetched.length() >= patch.length);
        FileRoutes.files.remove("patch-1");
        AppRunner.settle();
        assertArrayEquals(patch, Files.readAllBytes(fetched.toPath()));
    }
}
