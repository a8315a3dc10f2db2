/*
 * Adds no behaviour to ArrayList; it only bounds elements to AutoType and fixes serialVersionUID.
 */
package com.galdevik.tvmarket.entity;

import java.util.ArrayList;

/**
 * A list of entities that is itself an entity, as the queries hand back.
 */
public class Group<T extends AutoType> extends ArrayList<T> implements AutoType {

    private static final long serialVersionUID = 1L;
}
