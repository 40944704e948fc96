/*
 * Final subclass that adds no members, so all of its behavior comes from ContractBase.
 */
package unnamed;

public final class ContractImpl extends ContractBase {
   
}
