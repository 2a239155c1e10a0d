package com.velbebex.android;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.LinkedHashSet;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Test-side mend of the host: Robolectric's AssetManager lists every file below a folder of the
 * packed assets ("puzzle1/1.png"), where a device lists the folder's own entries ("puzzle1").
 */
@Implements(AssetManager.class)
public class ShadowAssetList extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> names = new LinkedHashSet<>();
		for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) names.add(name.split("/")[0]);
		return names.toArray(new String[0]);
	}
}
