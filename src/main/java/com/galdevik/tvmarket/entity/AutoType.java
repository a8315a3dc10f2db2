package com.galdevik.tvmarket.entity;

/**
 * Marks a type that is read from or written to JSON and the local tables.
 */
public interface AutoType {
}
