/*
 * Holds one page of users from the backend. Each RecordsBean reports item type 1; with
 * SysDepartInfo reporting 0, a multi-type list adapter can tell contact rows from department title
 * rows.
 */
package com.prinetor.hxlx.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of users; each is a contact row of the contacts list.
 */
public class DepartUserInfo {
    /**
     * Has no initializer, so it is null until filled, for example when a reply has no records
     * field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements MultiItemEntity {
        private String id;
        private String username;
        private String realname;
        private String phone;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        @Override
        public int getItemType() {
            // The same constant for every record, so all users share one row layout.
            return 1;
        }
    }
}
