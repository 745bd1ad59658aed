/*
 * Wraps one list of experience entries, each with text, picture, author name and avatar, a
 * favourite count and two int flags. getList returns a new empty ArrayList when the list is null,
 * so callers can iterate it straight away. The entries implement Serializable, and every entry
 * getter returns its field unchanged.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchMoreShopBean extends BaseModel {

    public List<ListBean> list;

    public List<ListBean> getList() {
        // Items added to the empty list returned for null are not kept, since it is never assigned
        // to list.
        return list == null ? new ArrayList<ListBean>() : list;
    }

    public static class ListBean implements Serializable {
        public int experienceId;
        public String title;
        public String content;
        public String picture;
        public String userName;
        public String userAvatar;
        public int favCount;
        /**
         * isFav and isFeatured are int codes rather than booleans, so callers compare them to
         * numbers.
         */
        public int isFav;
        public int isFeatured;

        public int getExperienceId() {
            return experienceId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPicture() {
            return picture;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getFavCount() {
            return favCount;
        }

        public int getIsFav() {
            return isFav;
        }

        public int getIsFeatured() {
            return isFeatured;
        }
    }
}
