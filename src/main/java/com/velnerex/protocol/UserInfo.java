/*
 * Profile data built from a UserToCheckUser, a CheckUser and a photo list, with helpers that edit
 * the list and resolve a display name. Photos are added and removed by URL string. The display
 * name comes from usertocheckuser first and from checkuser second.
 */
package com.velnerex.protocol;

import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.Photo;
import com.velnerex.protocol.object.UserToCheckUser;
import com.velnerex.util2.StringUtils;

import java.util.ArrayList;

public class UserInfo extends Protocol{

    UserToCheckUser usertocheckuser;

    public UserToCheckUser getUsertocheckuser(){

        return usertocheckuser;
    }

    CheckUser checkuser;

    public CheckUser getCheckuser() {

        return checkuser;
    }

    ArrayList<Photo> photolist;

    /**
     * Creates the list lazily, so addPhoto can append to it even when no list was set.
     */
    public ArrayList<Photo> getPhotolist() {

        if (photolist == null)
            photolist = new ArrayList<>();
        return photolist;
    }

    private Photo delPhoto;

    /**
     * Removes at most one photo, the first whose URL contains photoUrl as a substring; for
     * example, "a.jpg" matches "img/a.jpg". An empty list is left untouched.
     */
    public void delPhoto(String photoUrl) {
        if (photolist.size() > 0) {
            for (Photo p : photolist) {
                if (p.getPhoto().contains(photoUrl)) {
                    delPhoto = p;
                    break;
                }
            }
            if (delPhoto != null) {
                photolist.remove(delPhoto);
            }
        }
    }

    public void addPhoto(String photoUrl) {
        Photo p = new Photo();
        p.setPhoto(photoUrl);

        getPhotolist().add(p);
    }

    /**
     * Writes only to usertocheckuser; when that is null, the name is dropped.
     */
    public void setShowName(String name){
        if(usertocheckuser != null)
            usertocheckuser.setName2(name);
    }
    /**
     * Returns name2 unless StringUtils.isEmpty reports it empty, and otherwise falls back to
     * checkuser's name. With both objects null the result is "". For example, name2 "" with
     * checkuser name "X" gives "X".
     */
    public String getShowName(){
        String name = "";
        if(usertocheckuser != null){
            name = usertocheckuser.getName2();
        }
        if(checkuser != null){

            if(StringUtils.isEmpty(name)){
                name = checkuser.getName();
            }
        }

        return name ;

    }

}
