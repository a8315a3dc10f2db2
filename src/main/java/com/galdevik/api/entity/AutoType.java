/*
 * Empty marker interface implemented by response types and Group, adding no methods.
 */
package com.galdevik.api.entity;

public abstract interface AutoType
{
}
