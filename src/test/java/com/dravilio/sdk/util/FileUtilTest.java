/*
 * Exercises FileUtil's copy, rename and path helpers on a temporary folder. It also tests the
 * lookup from URI to path through a registered content provider. Finally it tests the multipart
 * upload against a local HTTP server that records the request and sends a two-line reply.
 */
package com.dravilio.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A gallery's provider: a content URI's row names the file in its DATA column. */
	public static class GalleryProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Builds the cursor from the caller's projection but fills one value per row, so
			// addRow only succeeds when FileUtil asks for a single column. That value is
			// /sdcard/DCIM/ plus the URI's last segment.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment()});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void copyRenameAndPaths() throws Exception {
		File source = folder.newFile("save.dat");
		Files.write(source.toPath(), "level=3".getBytes(StandardCharsets.UTF_8));
		// makePath joins the folder and the file name into the copy's target path.
		String copy = FileUtil.makePath(folder.getRoot().getPath(), "copy.dat");

		assertTrue(FileUtil.fileCopy(source.getPath(), copy));
		assertEquals("level=3", new String(Files.readAllBytes(new File(copy).toPath()), StandardCharsets.UTF_8));
		// A missing source gives false and creates no target file.
		assertFalse(FileUtil.fileCopy(source.getPath() + ".missing", copy + "2"));
		assertFalse(FileUtil.fileExists(copy + "2"));

		// rename keeps the file's folder and changes only its name.
		assertTrue(FileUtil.rename(new File(copy), "renamed.dat"));
		assertFalse(FileUtil.fileExists(copy));
		// A folder with a trailing slash still joins to the same file.
		assertTrue(FileUtil.fileExists(FileUtil.makePath(folder.getRoot().getPath() + "/", "renamed.dat")));
		assertEquals(folder.getRoot().getPath(), FileUtil.getPathFromFilepath(copy));
		// The folder part is everything before the last separator, and an empty string when there
		// is no separator.
		assertEquals("", FileUtil.getPathFromFilepath("copy.dat"));
	}

	@Test
	public void realPathFromFileAndContentUris() {
		Robolectric.setupContentProvider(GalleryProvider.class, "gallery");

		// A file URI gives its path directly, a content URI gives the provider's DATA value, and
		// an https URI gives null.
		assertEquals("/sdcard/game/save.dat", FileUtil.getRealFilePathFromUri(RuntimeEnvironment.getApplication(), Uri.parse("file:///sdcard/game/save.dat")));
		assertEquals("/sdcard/DCIM/photo.png", FileUtil.getRealFilePathFromUri(RuntimeEnvironment.getApplication(), Uri.parse("content://gallery/images/photo.png")));
		assertNull(FileUtil.getRealFilePathFromUri(RuntimeEnvironment.getApplication(), Uri.parse("https://game.example/photo.png")));
	}

	@Test
	public void uploadPostsFieldsAndFileAsMultipartAndReturnsTheReply() throws Exception {
		File save = folder.newFile("save.dat");
		Files.write(save.toPath(), "level=3".getBytes(StandardCharsets.UTF_8));
		AtomicReference<String> contentType = new AtomicReference<>();
		AtomicReference<String> body = new AtomicReference<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/upload", exchange -> {
			contentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
			body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] reply = "saved\nid=7".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		HashMap<String, String> params = new HashMap<>();
		// A non-ASCII value checks that the fields are written as UTF-8.
		params.put("user", "玩家-1");
		String reply;
		try {
			// The file goes under the form field name save; the map's entries become plain text
			// fields.
			reply = FileUtil.uploadFile(save, "save", params, "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
		} finally {
			server.stop(0);
		}

		// The reply is read line by line and each line gets a \n ending, so the server's
		// saved\nid=7 comes back with a final newline.
		assertEquals("saved\nid=7\n", reply);
		// The boundary is the fixed string *****, not one derived from the content.
		assertEquals("multipart/form-data;boundary=*****", contentType.get());
		// Each text field is a part with a plain-text UTF-8 type. The file part names the field
		// and the file's own name, with no content type. A closing boundary with two trailing
		// dashes ends the body.
		assertEquals("--*****\r\n"
				+ "Content-Disposition: form-data; name=\"user\"\r\n"
				+ "Content-Type: text/plain; charset=utf8\r\n\r\n"
				+ "玩家-1\r\n"
				+ "--*****\r\n"
				+ "Content-Disposition: form-data; name=\"save\";filename=\"save.dat\"\r\n\r\n"
				+ "level=3\r\n"
				+ "--*****--\r\n", body.get());
	}
}
