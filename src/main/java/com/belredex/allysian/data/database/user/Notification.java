/*
 * ActiveAndroid table in which every column, the date and status included, is stored as text, with
 * no parsing and no foreign key.
 */
package com.belredex.allysian.data.database.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A notification received by the signed-in user.
 */
@Table(name = "Notifications")
public class Notification extends Model {

    @Column(name = "notification_id")
    public String notification_id;

    @Column(name = "type")
    public String type;

    @Column(name = "message")
    public String message;

    @Column(name = "status")
    public String status;

    @Column(name = "date")
    public String date;
}
