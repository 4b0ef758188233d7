/*
 * Holds one owner's name and id, with no accessors.
 */
package com.belneza.Clue.bean;

public class OwnerBean {
    //所有者名称
    private String ownerName;
    //所有者id
    private String ownerId;
}
