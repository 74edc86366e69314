/*
 * Packs the regular files at the top level of one folder into a single ZIP archive at a given
 * output path. comprimirDirectorio calls comprimirFolder and prints the size of the resulting
 * file. On an IOException it prints the stack trace and returns null. comprimirFolder copies each
 * file's bytes into its own entry through a 1024-byte buffer.
 */
package liv.compresor.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CompresorZIP {

	/**
	 * On success returns the output path; File.length() reports 0 if nothing exists at that path.
	 */
	public static String comprimirDirectorio( String rutaFolder, String rutaSalida){
		try {

			String ruta = comprimirFolder(rutaFolder, rutaSalida);
			File tempFile = new File(ruta);

			System.out.println("largo comprimido: " + tempFile.length());
			return ruta;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}
    /**
     * Writes one entry per file directly in rutaFolder, named by file name only; subfolders are
     * skipped. If rutaFolder does not exist, nothing is written, but rutaSalida is still returned.
     */
    public static String comprimirFolder(String rutaFolder, String rutaSalida) throws IOException {

 
        String directorioZip = rutaFolder;
 
        File carpetaComprimir = new File(directorioZip);
        if (carpetaComprimir.exists()) {
            // try-with-resources closes the ZIP stream, which finishes the archive, even when
            // copying a file throws.
            try (ZipOutputStream zous = new ZipOutputStream(new FileOutputStream(rutaSalida))) {
                File[] ficheros = carpetaComprimir.listFiles();
                System.out.println("Número de ficheros encontrados: " + ficheros.length);
                for (int i = 0; i < ficheros.length; i++) {
                    if (ficheros[i].isDirectory()) {
                        continue;
                    }
                    ZipEntry entrada = new ZipEntry(ficheros[i].getName());
                    zous.putNextEntry(entrada);
                    System.out.println("Comprimiendo.....");
                    // Se abre el fichero listado directamente, con o sin separador final en la ruta
                    try (FileInputStream fis = new FileInputStream(ficheros[i])) {
                        byte[] buffer = new byte[1024];
                        int leer;
                        // read returns -1 at end of file, ending the loop; each chunk of up to
                        // 1024 bytes goes into the current entry.
                        while ((leer = fis.read(buffer)) > 0) {
                            zous.write(buffer, 0, leer);
                        }
                    }
                    
                }
                zous.closeEntry();
            }
            
            return rutaSalida;
        }
		return rutaSalida;
    }
 
	/**
	 * Sample run that compresses one fixed folder into a fixed archive path.
	 */
	public static void main(String args[]) {
		
		comprimirDirectorio("/home/usuario/nrp/output/201808/4821630/",
				"/home/usuario/nrp/output/comprimidos/b.zip");
	}
}
