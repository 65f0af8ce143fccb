/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.mytest1;

public class AppDataEncryptionRSA
{
}
