package com.belneza.DocumentManagement.mvp.bean;

/**
 * File type codes of the document module, told from a file name's extension: 1 document,
 * 2 image, 3 music, 4 video. Any extension that is not an image, music or video counts as a
 * document.
 */
public class DocumentFileType {

    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp"};
    private static final String[] MUSIC = {"mp3", "wav", "amr"};
    private static final String[] VIDEO = {"mp4", "3gp", "avi"};

    public static Integer getFileType(String fileName) {
        String end = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        if (contains(IMAGE, end)) {
            return 2;
        }
        if (contains(MUSIC, end)) {
            return 3;
        }
        if (contains(VIDEO, end)) {
            return 4;
        }
        return 1;
    }

    private static boolean contains(String[] types, String end) {
        for (String type : types) {
            if (type.equals(end)) {
                return true;
            }
        }
        return false;
    }
}
