/*
 * Empty abstract root type for the fragment factories, with no members of its own.
 */
package com.dordatix.dordatix.nslibrary.depricated.factory;

public abstract class FragmentFactoryBase
{
}
