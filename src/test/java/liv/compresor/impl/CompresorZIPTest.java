/*
 * Tests CompresorZIP.comprimirDirectorio by building files in a JUnit temporary folder, calling it
 * with a source folder and a zip path, then checking the returned path and the archive. The cases
 * are a normal folder, a missing source folder (path returned, nothing written) and a missing
 * output folder (null returned).
 */
package liv.compresor.impl;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompresorZIPTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void comprimeLosFicherosDeLaCarpeta() throws Exception {
		File carpeta = tmp.newFolder("carpeta");
		byte[] a = "hola".getBytes("UTF-8"), b = new byte[3000];
		b[2999] = 7;
		Files.write(new File(carpeta, "a.txt").toPath(), a);
		Files.write(new File(carpeta, "b.bin").toPath(), b);
		// The empty subfolder must not become an entry, so the archive is expected to hold exactly
		// two.
		tmp.newFolder("carpeta", "subcarpeta");
		String zip = new File(tmp.getRoot(), "b.zip").getPath();

		assertEquals(zip, CompresorZIP.comprimirDirectorio(carpeta.getPath(), zip));
		try (ZipFile zf = new ZipFile(zip)) {
			assertEquals(2, zf.size());
			assertArrayEquals(a, leer(zf, "a.txt"));
			assertArrayEquals(b, leer(zf, "b.bin"));
		}
	}

	private static byte[] leer(ZipFile zf, String nombre) throws Exception {
		ZipEntry entrada = zf.getEntry(nombre);
		// getSize gives the uncompressed length, and readFully throws EOFException if the entry
		// ends before filling the array.
		byte[] leido = new byte[(int) entrada.getSize()];
		new DataInputStream(zf.getInputStream(entrada)).readFully(leido);
		return leido;
	}

	@Test
	public void carpetaInexistenteDevuelveLaRutaSinEscribir() {
		File zip = new File(tmp.getRoot(), "b.zip");
		String carpeta = new File(tmp.getRoot(), "no-existe").getPath();

		assertEquals(zip.getPath(), CompresorZIP.comprimirDirectorio(carpeta, zip.getPath()));
		assertFalse(zip.exists());
	}

	@Test
	public void salidaEnCarpetaInexistenteDevuelveNull() throws Exception {
		File carpeta = tmp.newFolder("carpeta");
		Files.write(new File(carpeta, "a.txt").toPath(), new byte[] { 1 });
		String zip = new File(tmp.getRoot(), "no-existe/b.zip").getPath();

		assertNull(CompresorZIP.comprimirDirectorio(carpeta.getPath(), zip));
	}
}
