package com.velnerex.api;

import com.velnerex.VelnerexApp;
import com.velnerex.base.BaseController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FirstPageCache extends BaseController {
    public FirstPageCache() {
    }

    public void savePage(Object object, String filename) {
        logDebug("saveFirstPage:" + object.toString()+","+filename);
        createPageFile(filename);
        FileOutputStream fos;
        ObjectOutputStream oos;

        try {
            File filePage = pageFile(filename);

            fos = new FileOutputStream(filePage);

            oos = new ObjectOutputStream(fos);

            oos.writeObject(object);
            oos.close();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletePage(String filename) {
        File filePage = pageFile(filename);
        boolean delete = filePage.delete();
        boolean exists = filePage.exists();
    }


    public Object loadPage(String filename) {
        logDebug("loadFirstPage:" + filename);
        Object object = null;
        FileInputStream fis;
        ObjectInputStream ois;
        try {
            File filePage = pageFile(filename);
            fis = new FileInputStream(filePage);
            ois = new ObjectInputStream(fis);
            object = ois.readObject();
            ois.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private void createPageFile(String filename) {
        try {
            File fileDir = storageDir();
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            File file = new File(fileDir, filename);
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File pageFile(String filename) {
        return new File(storageDir(), filename);
    }

    private File storageDir() {
        return new File(VelnerexApp.getInstance().getCacheDir(), "Velnerex");
    }
}
