/*
 * Marker interface: a DataSource subtype that declares no further members.
 */
package SelneNor;

public interface ExtendedDataSource extends DataSource
{

}
