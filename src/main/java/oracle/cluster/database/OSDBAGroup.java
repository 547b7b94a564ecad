package oracle.cluster.database;

/**
 * Administrative groups; toString() is the name that osdbagrp prints for the group.
 */
public enum OSDBAGroup
{
    SYSDBA, SYSOPER, SYSASM, SYSBACKUP, SYSDG, SYSKM
}
