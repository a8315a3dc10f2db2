/*
 * Empty model class that declares no fields, constructors or methods.
 */
package com.galdevik.lib_atet_account_system.model;

public class UserEntity {
}
