package sollebex.nikunj.nikssmanager2.db;

/**
 * Marks the module's database; NikDataBaseNikDataBase_Database gives its name and version.
 */
public class NikDataBase {
}
