package com.belneza.database;

/**
 * 实体类的基类：id 是自增主键，保存后由 DbUtils 写回
 */
public abstract class EntityBase {

    private int id;

    public int getId() {
        return id;
    }
}
